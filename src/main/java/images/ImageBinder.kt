@file:JvmName("ImageBinder")

package images

import android.content.Context
import android.widget.ImageView
import app.databinding.CountryCardBinding
import com.pellelio.countries.R

/**
 * Shows a country's flag. The project has no flag art, so every flag is one plain placeholder
 * image, whatever the flag key.
 */
fun load(view: ImageView, flag: String?) = view.setImageResource(R.drawable.flag_placeholder)

/** Shows the flag of the named country on a country card. */
fun loadFlag(context: Context, name: String, binding: CountryCardBinding) = load(binding.flagImage, name)
