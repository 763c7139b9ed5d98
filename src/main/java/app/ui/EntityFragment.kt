package app.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.countries.adapter.CountryAdapter
import app.coroutines.MainActivityViewModel
import app.databinding.FastScrollBinding
import app.logging.Logger
import app.repository.EntityRepositoryKt
import app.search.ToastObserver
import app.viewmodel.BookmarkIdSaver
import app.viewmodel.BookmarkPaywall
import app.viewmodel.DailyHistoryBookmarkSaver
import app.viewmodel.EntityFragmentViewModel
import app.viewmodel.WebSearchPaywall
import app.viewmodel.handleListTypeToggle
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EntityFragment : Fragment() {
    val viewModel: EntityFragmentViewModel by viewModels()
    /**
     * Scoped to the activity so this fragment shares search, feed and premium state with other
     * screens.
     */
    val feedViewModel: MainActivityViewModel by viewModels({ requireActivity() })
    lateinit var binding: FastScrollBinding
    lateinit var entityListAdapter: CountryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View {
        Logger.log("On Create View")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entity, container, false)
        binding.listVisible = true
        // The secondary button is enabled only in portrait orientation, read once when the view is
        // created.
        binding.buttonEnabled = viewModel.getApplication<App>().resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT

        (binding.itemList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager = LinearLayoutManager(context)
        binding.itemList.layoutManager = layoutManager
        entityListAdapter = CountryAdapter(
            requireContext(),
            CountryAdapter.CountryListeners(
                onPronounceClick = { (requireActivity().application as App).pronounceWord(it, requireActivity())},
                onFavoriteClick = { feedViewModel.toggleFavorite(it.name, it.fav) },
                onShareClick = { feedViewModel.shareWord(EntityRepositoryKt.buildShareText(it), requireActivity()) },
                onRemoveClick = { },
                onReportClick = { it.id!!; feedViewModel.showReportDialog(it.name, requireActivity()) }
            ),
            0,
            { (requireActivity().application as App).logEvent("EVENT_FEATURE_BOOKMARK", null) },
            { reward -> viewModel.viewModelScope.launch { BookmarkPaywall.show(requireActivity(), viewModel) { activity, logValue -> feedViewModel.showRewardedAd(activity, { reward() }, logValue) } } },
            { viewModel.getApplication<App>().defaultScope.launch { BookmarkIdSaver.save(viewModel, it) } },
            { viewModel.getApplication<App>().defaultScope.launch { DailyHistoryBookmarkSaver.save(viewModel, it) } }
        )
        binding.itemList.adapter = entityListAdapter
        feedViewModel.searchMode.observe(viewLifecycleOwner) {
            // Each search mode change hides the no-result card until the next list sets it again.
            run {
                binding.listVisible = false
                binding.cardSelected = false
            }
        }
        val entityFlow = viewModel.getEntities(feedViewModel.searchQuery, feedViewModel.entries,
            feedViewModel.wordOfTheDayId)
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        entityFlow.asLiveData().observe(viewLifecycleOwner, EntityListObserver(this))
        binding.fastScroller.setupWithRecyclerView(
            binding.itemList,
            { position ->
                // You can return different indicators based on the 'position' argument.
                entityListAdapter.getIndicator(position = position)
            },
            useDefaultScroller = false
        )
        binding.fastScrollerThumb.setupWithFastScroller(binding.fastScroller)
        binding.fastScroller.itemIndicatorSelectedCallbacks += object : FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(
                indicator: FastScrollItemIndicator,
                indicatorCenterY: Int,
                itemPosition: Int
            ) {
                // Stops any fling in progress so it does not fight the smooth scroll to the chosen
                // position.
                binding.itemList.stopScroll()
                RecyclerScrollHelper.scrollToPositionSmoothly(binding.itemList, itemPosition)
            }
        }
        binding.fab.setOnClickListener{
            viewModel.viewModelScope.launch { viewModel.handleListTypeToggle(requireActivity()) }
        }
        feedViewModel.proUpgradeDetails.observe(viewLifecycleOwner, ToastObserver(this, 2))
        feedViewModel.scrollToTop.observe(viewLifecycleOwner, ScrollToTopObserver(this, layoutManager))
        binding.secondaryButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                // Reads only the current premium value, then completes; later changes do not rerun
                // the click.
                val premium = feedViewModel.proUpgradeFlow.first()
                if (!premium) {
                    // Non-premium users reach the web search only through the rewarded ad path.
                    WebSearchPaywall.show(requireActivity(), viewModel) { activity, logValue -> feedViewModel.showRewardedAd(activity, { viewModel.launchWebSearch(activity, feedViewModel.searchQuery) }, logValue) }
                } else {
                    viewModel.launchWebSearch(
                        requireActivity(),
                        feedViewModel.searchQuery,
                    )
                }
            }
        }
        binding.actionButton.setOnClickListener {
            // Launched in the activity-scoped model, so the job can outlive this view;
            // requireActivity throws if the fragment is detached by then.
            feedViewModel.viewModelScope.launch {
                openAddDialog()
            }
        }
        return binding.root
    }
}
