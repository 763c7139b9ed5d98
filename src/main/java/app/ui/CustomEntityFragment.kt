/*
 * Shows a list of user-created entries: it inflates a data-bound layout and sets up a RecyclerView
 * with a CountryAdapter whose callbacks pronounce, share or delete an entry. It observes the
 * fragment-scoped view model's entries to refresh the list. Two activity-result launchers are
 * registered as fields, so registration happens when the fragment is constructed, and each routes
 * its result to a separate handler object given this fragment. Button clicks go to listener
 * classes that also hold the fragment. Adding an entry reads the shared purchase view model's pro
 * flag, then opens the add dialog directly or only after a rewarded ad.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.countries.adapter.CountryAdapter
import app.coroutines.MainActivityViewModel
import app.databinding.MainBinding
import app.logging.Logger
import app.repository.EntityRepositoryKt
import app.viewmodel.CustomEntityFragmentViewModel
import app.viewmodel.DeleteEntitySuspend
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CustomEntityFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    lateinit var adapter: CountryAdapter
    /**
     * Scoped to this fragment, unlike purchaseViewModel below, which is shared with the host
     * activity and its other fragments.
     */
    val customEntityViewModel: CustomEntityFragmentViewModel by viewModels()

    @Suppress("ConstructorParameterNaming")
    val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        IntentResultHandler(this),
    )

    @Suppress("ConstructorParameterNaming")
    val secondaryIntentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SecondaryIntentResultHandler(this),
    )
    val purchaseViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.logE("On Create View")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_entity, container, false)

        // Starts the layout in its empty state before any entries have been observed.
        binding.setEmpty(true)

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // This is the fragment's nullable context property, because the local context declared on
        // the next line only shadows it from there on.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Throws IllegalStateException if the fragment is not attached to a context.
        val context = requireContext()
        val listeners = CountryAdapter.CountryListeners(
            onPronounceClick = { word ->
                (requireActivity().application as App).pronounceWord(word, requireActivity())
            },
            onFavoriteClick = {
                // no-op
            },
            onShareClick = { country ->
                purchaseViewModel.shareWord(EntityRepositoryKt.buildShareText(country), requireActivity())
            },
            onRemoveClick = { id ->
                customEntityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Runs on the IO dispatcher in the view model's scope, so the delete is not
                    // tied to this view's lifecycle and is cancelled only when the view model is
                    // cleared.
                    DeleteEntitySuspend(customEntityViewModel, id)
                }
            },
            onReportClick = {
                // no-op
            },
        )
        adapter = CountryAdapter(
            context,
            listeners,
            layoutMode = 1,
            onClearSelection = { /* no-op */ },
            onBookmarkLocked = { /* no-op */ },
            onNormalSelect = { /* no-op */ },
            onFavoriteSelect = { /* no-op */ },
        )
        // Keeps bookmarking locked for entries in this list.
        adapter.isBookmarkingUnlocked = false
        binding.recyclerView.adapter = adapter

        // Tied to viewLifecycleOwner, so updates stop once the view, and with it the binding, is
        // destroyed.
        customEntityViewModel.entries.observe(viewLifecycleOwner, EntriesObserver(this))

        binding.addButton.setOnClickListener(CustomEntityTaskClickListener(this))

        binding.cancelButton.setOnClickListener(DeleteAllClickListener(this))

        binding.importExportButton.setOnClickListener(CustomEntityTaskClickListener2(this))

        return binding.root
    }

    // Pro users get the add dialog directly; others go through the add-button flow with a rewarded ad.
    suspend fun openAddDialog() {
        // first() suspends until the flow emits once and then stops collecting, so this waits
        // indefinitely if the flow never emits.
        if (purchaseViewModel.proUpgradeFlow.first()) {
            purchaseViewModel.showAddDialog(requireActivity(), null)
        } else {
            // The callback receives an activity and a log value, and the add dialog opens with
            // that same activity once the rewarded ad's callback fires.
            purchaseViewModel.showFlowForAddButton(requireActivity()) { activity, logValue ->
                purchaseViewModel.showRewardedAd(activity, { purchaseViewModel.showAddDialog(activity, null) }, logValue)
            }
        }
    }
}
