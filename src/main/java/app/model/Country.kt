package app.model

import app.repository.Entity

/**
 * A row of the countries table, as CountryDao_Impl reads it. As an Entity its word is the name
 * and its position is the favourite flag (1 for a favourite).
 */
open class Country(
    @JvmField val name: String,
    @JvmField val iso2: String,
    @JvmField val capital: String,
    @JvmField val currencyName: String,
    @JvmField val currency: String,
    @JvmField val currencySymbol: String,
    @JvmField val region: String,
    @JvmField val subRegion: String,
    @JvmField val languages: String,
    @JvmField val fav: Int,
    @JvmField val id: Int?,
) : Entity {
    override fun getId(): Int? = id

    /**
     * Here the Entity position is the favourite flag, not a place in a list.
     */
    override fun getPosition(): Int = fav

    override fun getWord(): String = name
}
