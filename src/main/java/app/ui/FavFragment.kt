/*
 * Shows the favorite entries in a scrolling list with a letter fast-scroller, filtered by the
 * search query held in the activity-scoped view model. onCreateView inflates the binding and
 * builds the adapter. The adapter's callbacks send pronounce, favorite, share, remove and report
 * actions to the activity view model, and send bookmark selection to this fragment's own view
 * model. It then observes the combined search-and-entries flow. The two result launchers are
 * registered when the fragment is constructed and are handed to openImportExport.
 */
package app.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.countries.adapter.CountryAdapter
import app.coroutines.MainActivityViewModel
import app.databinding.ScrollListBaseBinding
import app.repository.EntityRepositoryKt
import app.viewmodel.FavFragmentViewModel
import app.viewmodel.setBookmarkedFavCoroutine
import app.viewmodel.showPurchaseFlowCoroutine
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FavFragment : Fragment() {

    /**
     * Fragment-scoped view model; it supplies the filtered list and runs the bookmark and purchase
     * coroutines.
     */
    val viewModel: FavFragmentViewModel by viewModels()
    lateinit var binding: ScrollListBaseBinding
    lateinit var entityListAdapter: CountryAdapter
    /**
     * Registered as a property initializer so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    internal val resultLauncherExport =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickResultListener(this))
    internal val resultLauncherImport =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImportResultListener(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates fragment_fav into the scroll-list binding, without attaching it to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fav, container, false)
        // Scoped to the activity, so this fragment shares search query, entries and favorite state
        // with the activity's other fragments.
        val mainViewModel by viewModels<MainActivityViewModel>({ requireActivity() })

        // Export is enabled only while the device is in portrait orientation; in landscape it
        // starts disabled.
        binding.setExportEnabled(
            viewModel.getApplication<App>().resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
        )
        (binding.scrollList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        val manager = LinearLayoutManager(context)
        binding.scrollList.layoutManager = manager
        // layoutMode 1 is passed to the adapter as is; the callbacks below run on the main thread
        // when the user acts on a row.
        entityListAdapter = CountryAdapter(
            requireContext(),
            CountryAdapter.CountryListeners(
                onPronounceClick = { name ->
                    (requireActivity().application as App).pronounceWord(
                        name, requireActivity()
                    )
                }, onFavoriteClick = { entity ->
                    mainViewModel.toggleFavorite(entity.name, entity.fav)
                }, onShareClick = { entity ->
                    val shareString = EntityRepositoryKt.buildShareText(entity)
                    mainViewModel.shareWord(
                        shareString, requireActivity()
                    )
                }, onRemoveClick = { entityName ->
                    mainViewModel.unsetFav(entityName)
                }, onReportClick = { entity ->
                    // The entity is expected to carry an id here
                    entity.id!!
                    mainViewModel.showReportDialog(
                        entity.name, requireActivity()
                    )
                }),
            layoutMode = 1,
            onClearSelection = {
                (
                        requireActivity().application as App
                        ).logEvent("EVENT_FEATURE_BOOKMARK", null)
            },
            onBookmarkLocked = { reward ->
                lifecycleScope.launch { viewModel.showPurchaseFlowCoroutine(
                    requireActivity(),
                    LogDisplayFunction(
                        reward,
                        mainViewModel
                    )
                ) }
            },
            onNormalSelect = { id ->
                lifecycleScope.launch { viewModel.setBookmarkedFavCoroutine(id) }
            },
            onFavoriteSelect = { }
        )
        binding.scrollList.adapter = entityListAdapter
        // Recomputes the list whenever the query or the entries change, filtering on
        // Dispatchers.Default and skipping consecutive identical results before turning it into
        // LiveData.
        val entitiesFlow = viewModel.combineWithSearch(
            mainViewModel.searchQuery,
            mainViewModel.entries
        ).flowOn(Dispatchers.Default).distinctUntilChanged().asLiveData()
        // Uses the view's lifecycle so observation ends when the view is destroyed, even if the
        // fragment itself is kept.
        entitiesFlow.observe(viewLifecycleOwner, EntityListObserver(this))
        // The adapter supplies the indicator for each position, so the scroller's letters follow
        // whatever list is currently shown.
        binding.fastScroller.setupWithRecyclerView(binding.scrollList, {
            entityListAdapter.getIndicator(
                it
            )
        }, null, false)
        binding.fastScrollerThumb.setupWithFastScroller(binding.fastScroller)
        binding.fastScroller.itemIndicatorSelectedCallbacks += object :
            FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(
                indicator: FastScrollItemIndicator,
                indicatorCenterY: Int,
                itemPosition: Int
            ) {
                // Stops any running fling first, so it does not fight the smooth scroll to the
                // chosen letter's position.
                binding.scrollList.stopScroll()
                RecyclerScrollHelper.scrollToPositionSmoothly(
                    binding.scrollList,
                    itemPosition
                )
            }
        }
        binding.importButton.setOnClickListener(DeleteAllFavoritesClickListener(this))
        mainViewModel.proUpgradeDetails.observe(
            viewLifecycleOwner,
            ProUpgradeDetailsObserver(this)
        )
        // Launched in a coroutine because openImportExport suspends until the pro-upgrade state is
        // known.
        binding.exportButton.setOnClickListener {
            lifecycleScope.launch {
                openImportExport(mainViewModel)
            }
        }
        return binding.root
    }
}
