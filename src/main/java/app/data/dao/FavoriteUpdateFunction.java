/*
 * Carries a DAO, an id list and a fav value into Room's withTransaction, which calls invoke with
 * its continuation; invoke forwards all four to the interface's default setFavByIds body.
 */
package app.data.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs the default setFavByIds body of {@link CountryDao} inside a Room transaction. */
public final class FavoriteUpdateFunction implements Function1 {
    public final CountryDao_Impl dao;
    public final List ids;
    public final int fav;

    @Override
    public final Object invoke(Object o) {
        CountryDao_Impl dao = this.dao;
        List ids = this.ids;
        int fav = this.fav;
        // The raw argument is the transaction's continuation.
        Continuation continuation = (Continuation) o;
        return CountryDao.DefaultImpls.setFavByIds(dao, ids, fav, continuation);
    }

    public FavoriteUpdateFunction(CountryDao_Impl dao, List ids, int fav) {
        this.dao = dao;
        this.ids = ids;
        this.fav = fav;
    }
}
