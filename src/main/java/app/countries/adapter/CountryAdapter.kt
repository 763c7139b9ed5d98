/*
 * Shows country entities as cards in a RecyclerView list, marks one selected card with a border
 * stroke, and sets up the click and long-press handlers on each card. Selection is kept in two
 * forms: selectedPosition holds the adapter row, while normalSelectedId and favoriteSelectedId
 * hold the chosen id for each of the two lists, and onFavoritesView decides which one applies.
 * submitWithSelection must run before any bind or indicator lookup, because binding, getIndicator
 * and selectId force-unwrap onFavoritesView, and binding also unwraps the matching id.
 * toggleSelection updates the row and the id together and passes the new id to the onNormalSelect
 * or onFavoriteSelect callback.
 */
package app.countries.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellelio.countries.R
import app.databinding.CountryCardBinding
import app.model.Country
import app.model.EntityItem
import images.loadFlag
import app.logging.Logger
import app.repository.Entity
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import java.util.Locale

class CountryAdapter(
    val context: Context,
    val clickListeners: CountryListeners,
    val layoutMode: Short,
    val onClearSelection: () -> Unit,
    val onBookmarkLocked: (() -> Unit) -> Unit,
    val onNormalSelect: (Int) -> Unit,
    val onFavoriteSelect: (Int) -> Unit
) :
    ListAdapter<Entity, CountryAdapter.CountryViewHolder>(WordDiffCallback()) {

    /**
     * Row index of the highlighted card, or null when none is selected; submitWithSelection can
     * set it to -1, because indexOfFirst returns -1 when the id is absent.
     */
    var selectedPosition: Int? = null
    var normalSelectedId: Int? = null
    var favoriteSelectedId: Int? = null
    /**
     * Stays null until submitWithSelection runs, and every reader unwraps it with !!, so any
     * earlier read throws.
     */
    var onFavoritesView: Boolean? = null
    /** Bookmarking is unlocked (the upgrade): a long press toggles at once, else via onBookmarkLocked. */
    var isBookmarkingUnlocked = false

    class CountryListeners(
        @JvmField val onPronounceClick: (String) -> Unit,
        @JvmField val onFavoriteClick: (Country) -> Unit,
        @JvmField val onShareClick: (Country) -> Unit,
        @JvmField val onRemoveClick: (String) -> Unit,
        @JvmField val onReportClick: (Country) -> Unit
    )


    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        /**
         * The cast throws ClassCastException if the list holds an Entity that is not a Country.
         */
        val itemCurrent = getItem(position) as Country
        // the selected id is kept separately for the favorites list and the normal list
        val selectedId = if (onFavoritesView!!) favoriteSelectedId!! else normalSelectedId!!
        val selected = if (itemCurrent.id == selectedId) 1 else 0
        val density = context.resources.displayMetrics.density
        /**
         * The stroke is the density times 0 or 1, truncated to an Int: at a density of 2.75 the
         * selected card gets a 2 px stroke and every other card gets 0.
         */
        val strokePx = (selected * density).toInt()

        holder.binding.apply {
            country = itemCurrent
            playSoundButton.setOnClickListener(WordClickListener(clickListeners, itemCurrent))
            shareButton.setOnClickListener(
                ActionClickListener(
                    clickListeners,
                    itemCurrent,
                    0
                )
            )
            // In layout mode 1 only the region icon gets a handler, and in mode 0 only the
            // favorite button; any other mode wires neither.
            if (layoutMode.toInt() == 1) {
                regionIcon.setOnClickListener(
                    WordStringClickListener(
                        clickListeners,
                        itemCurrent,
                        0
                    )
                )
            } else if (layoutMode.toInt() == 0) {
                favoriteButton.setOnClickListener(
                    ItemClickListener(
                        clickListeners,
                        itemCurrent,
                        0
                    )
                )
            }
            infoButton.setOnClickListener(
                ItemActionClickListener(
                    clickListeners,
                    itemCurrent,
                    0
                )
            )

            expandIcon.setOnClickListener(MapsSearchClickListener(itemCurrent.name, context, 0))

            loadFlag(context, itemCurrent.name, holder.binding)
            // Cards open expanded only in layout mode 0.
            expanded = (layoutMode.toInt() == 0)
            cardView.strokeWidth = strokePx
            // The location part is hidden for EntityItem entries and shown for every other
            // Country.
            locationShown = itemCurrent !is EntityItem



            // Applies the binding changes at once, so the card is current when it is laid out
            // instead of on a later frame.
            executePendingBindings()

            cardView.setOnLongClickListener(
                WordLongClickListener(
                    this@CountryAdapter,
                    holder,
                    itemCurrent
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val holder: CountryViewHolder

        // viewType 0 comes only from position 0 in layout mode 0, and that header card's selected
        // flag is set once, when it is created.
        if (viewType == 0) { // the first item is shown as a header
            holder = CountryViewHolder.create(parent)
            holder.binding.selected = true
        } else {
            holder = CountryViewHolder.create(parent)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {

        return if (position == 0 && layoutMode.toInt() == 0) 0
        else 1

    }

    /**
     * In the favorites view only the selected row gets a heart icon, and all others get no
     * indicator. Otherwise, row 0 in mode 0 gets an arrow and the selected row a heart, and other
     * rows get the first letter of the name in upper case, so "brazil" gives "B". An empty name
     * throws.
     */
    fun getIndicator(position: Int): FastScrollItemIndicator? {
        Logger.log("getIndicatorCalled: $position")
        if (onFavoritesView!!) {
            if (selectedPosition != null && position == selectedPosition) {
                return FastScrollItemIndicator.Icon(R.drawable.ic_favorite_white_24dp)
            }
            return null
        }

        if (position == 0 && layoutMode.toInt() == 0) {
            return FastScrollItemIndicator.Icon(R.drawable.ic_arrow_circle_down_black_24dp)
        }
        if (selectedPosition == null || position != selectedPosition)
            return FastScrollItemIndicator.Text((getItem(position) as Country).name[0].uppercase(Locale.ROOT))
        return FastScrollItemIndicator.Icon(R.drawable.ic_favorite_white_24dp)
    }

    /**
     * Stores the id for whichever list is showing and forwards it to the matching callback;
     * toggleSelection passes -1 to clear the selection.
     */
    fun selectId(id: Int) {
        if (onFavoritesView!!) {
            favoriteSelectedId = id
            onFavoriteSelect(id)
        } else {
            normalSelectedId = id
            onNormalSelect(id)
        }
    }

    fun submitWithSelection(list: List<Entity>, id: Int, isFavoriteList: Boolean) {
        // For example, ids [4, 7, 9] with id 7 give selectedPosition 1.
        selectedPosition = list.indexOfFirst { it.id == id }
        if (isFavoriteList) {
            favoriteSelectedId = id
        } else {
            normalSelectedId = id
        }
        onFavoritesView = isFavoriteList
        submitList(list)
    }


    /**
     * Tapping a row other than the selected one moves the selection there, unless it is row 0.
     * Tapping the selected row again clears the selection. The old and new rows are both notified
     * so their strokes redraw. onClearSelection runs in every case, even when a tap on row 0
     * changed nothing.
     */
    fun toggleSelection(holder: CountryViewHolder, country: Country) {
        val newSelectedPosition = holder.bindingAdapterPosition
        if (selectedPosition == null || newSelectedPosition != selectedPosition) {
            // the first position cannot be selected
            if (newSelectedPosition != 0) {
                val lastSelectedPosition = selectedPosition
                selectedPosition = newSelectedPosition
                // Throws if the country has a null id.
                selectId(country.id!!)
                if (lastSelectedPosition != null) {
                    notifyItemChanged(lastSelectedPosition)
                }
                notifyItemChanged(newSelectedPosition)
            }
        } else {
            val lastSelectedPosition = selectedPosition
            selectedPosition = null
            selectId(-1)
            if (lastSelectedPosition != null) {
                notifyItemChanged(lastSelectedPosition)
            }
        }
        onClearSelection()
    }

    /**
     * The constructor is private, so create is the only way to build a holder; it inflates the
     * card without attaching it, because RecyclerView adds the view itself.
     */
    class CountryViewHolder private constructor(val binding: CountryCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): CountryViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return CountryViewHolder(
                    CountryCardBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }

    }


}
