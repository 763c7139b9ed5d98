package app.coroutines;

import android.app.Application;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.model.Entity;
import app.repository.Favourite;
import app.repository.LatestQuizReviewCoroutine;
import app.repository.QuizRepository;
import app.repository.SingletonHolder;
import app.repository.SoundEffects;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pellelio.countries.R;
import com.pellelio.xoftheday.App;

import java.util.List;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.BillingDataSource;

/**
 * Exposes favourites, the latest reviews, and pro-purchase state, and holds an optional
 * interstitial ad.
 */
public final class ProUpgradeViewModel extends AndroidViewModel {
    /**
     * Runs during field initialisation, after the super constructor has set the application. It
     * casts the application to App.
     */
    public final StateFlow<List<Favourite>> favourites = ((App) this.c).getFlow();
    public InterstitialAd interstitialAd;
    public final Lazy billingLifecycle$delegate;
    public Entity selectedEntity;
    public final StateFlow<List<Entity>> entities;
    public final LiveData<Boolean> proUpgraded;

    public ProUpgradeViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
        Flow<List<Entity>> latestReviews = ((QuizRepository) QuizRepository.COMPANION.getOrCreate(application)).latestReviews;
        CoroutineScope scope = ViewModelKt.a(this);
        int sharingStarted = SharingStarted.a;
        // The reviews flow is shared in the view model's scope, so it stays alive only as long as
        // the view model does.
        this.entities = e4.a_2.v(latestReviews, scope, SharingStarted.Companion.c, 1);
        // The sound effects object is created lazily on first access, so the view model can be
        // built without creating it.
        this.billingLifecycle$delegate = d7.i_2.b(new BillingLifecycleFactory(application));
        BillingDataSource source = ((App) application).getBillingDataSource();
        String string = application.getString(R.string.pro_upgrade_id);
        Intrinsics.d(string, "application.getString(R.string.pro_upgrade_id)");
        // Purchase state is keyed by the pro_upgrade_id string resource. Changing that id changes
        // which product is checked.
        this.proUpgraded = e4.a_2.a(source.isPurchased(string), null, 0L, 3);
    }

    /**
     * Releases the sound pool when the view model is cleared. This calls the lazy getter, so it
     * creates the object first if nothing had used it.
     */
    @Override
    public void c() {
        getBillingLifecycle().soundPool.release();
    }

    public final Object fetchEntity(Continuation<? super Entity> continuation) {
        SingletonHolder companion = QuizRepository.COMPANION;
        Application application = this.c;
        Intrinsics.d(application, "getApplication()");
        QuizRepository repository = (QuizRepository) companion.getOrCreate(application);
        // Runs the repository query on a background dispatcher and suspends the caller until it
        // returns.
        return m_2.s(Dispatchers.b, new LatestQuizReviewCoroutine(repository, null), continuation);
    }

    public final SoundEffects getBillingLifecycle() {
        return (SoundEffects) this.billingLifecycle$delegate.getValue();
    }
}
