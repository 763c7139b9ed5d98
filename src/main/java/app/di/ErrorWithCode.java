/*
 * Error type that carries an integer code on top of the ErrorBase state.
 */
package app.di;

public final class ErrorWithCode extends ErrorBase {

    public final int errorCode;

    public ErrorWithCode(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

}
