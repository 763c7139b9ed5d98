/*
 * Callback contract with one method, onClosed, which receives an AdErrorInfo.
 */
package app.di;

public interface AdInspectorClosedListener {

  void onClosed(AdErrorInfo error);

}
