/*
 * Builds the quiz screen's streams from app-wide sources: favourites from the App's flow, the
 * latest reviews shared from QuizRepository, and the pro-upgrade purchase state turned into
 * LiveData. Sound effects are created lazily and released when the model is cleared. fetchEntity
 * suspends while the repository is read on the IO dispatcher.
 */
package app.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.model.QuizReview;
import app.repository.Entity;
import app.repository.LatestQuizReviewCoroutine;
import app.repository.QuizRepository;
import app.repository.SingletonHolder;
import app.repository.SoundEffects;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pellelio.countries.R;
import com.pellelio.xoftheday.App;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

import unnamed.BillingDataSource;

/**
 * The quiz activity's shared model: exposes favourites, the latest reviews, and pro-purchase
 * state, and holds an optional interstitial ad and the quiz review in hand (selectedEntity: the
 * quiz a retake repeats, the score screen shows and the review lists).
 */
public final class ProUpgradeViewModel extends AndroidViewModel {
    /**
     * A field initializer runs after super(application), so getApplication() already returns the
     * application here.
     */
    public final SharedFlow<List<Entity>> favourites = ((App) getApplication()).getFlow();
    /**
     * Written by InterstitialLoadCallback; it is null when no ad is loaded or the last load
     * failed.
     */
    public InterstitialAd interstitialAd;
    public final Lazy soundEffects$delegate;
    public QuizReview selectedEntity;
    public final SharedFlow<List<QuizReview>> entities;
    public final LiveData<Boolean> proUpgraded;

    public ProUpgradeViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Flow<List<QuizReview>> latestReviews = ((QuizRepository) QuizRepository.COMPANION.getOrCreate(application)).latestReviews;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Lazily starts collecting on the first subscriber and keeps collecting until the view
        // model scope is cancelled. Replay 1 hands the latest review list to each later
        // subscriber.
        this.entities = FlowKt.shareIn(latestReviews, scope, SharingStarted.Companion.getLazily(), 1);
        this.soundEffects$delegate = LazyKt.lazy(new BillingLifecycleFactory(application));
        BillingDataSource source = ((App) application).getBillingDataSource();
        String string = application.getString(R.string.pro_upgrade_id);
        Intrinsics.checkNotNullExpressionValue(string, "application.getString(R.string.pro_upgrade_id)");
        // Emits whether the product named by the pro_upgrade_id string has been purchased, as the
        // billing flow reports it.
        this.proUpgraded = FlowLiveDataConversions.asLiveData(source.isPurchased(string));
    }

    @Override
    protected void onCleared() {
        // getSoundEffects() builds SoundEffects if it was never used, so a pool exists to release
        // even when no sound was played.
        getSoundEffects().soundPool.release();
    }

    public final Object fetchEntity(Continuation<? super QuizReview> continuation) {
        SingletonHolder companion = QuizRepository.COMPANION;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        QuizRepository repository = (QuizRepository) companion.getOrCreate(application);
        // Suspends the caller until LatestQuizReviewCoroutine finishes on the IO dispatcher, then
        // returns its result. The repository is fetched or created for the application first.
        return BuildersKt.withContext(Dispatchers.getIO(), new LatestQuizReviewCoroutine(repository, null), continuation);
    }

    public final SoundEffects getSoundEffects() {
        return (SoundEffects) this.soundEffects$delegate.getValue();
    }
}
