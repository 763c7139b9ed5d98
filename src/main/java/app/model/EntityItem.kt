package app.model

/**
 * The user's own country, a row of the custom_countries table: a Country with the time it was
 * added.
 */
class EntityItem(
    name: String,
    iso2: String,
    capital: String,
    currencyName: String,
    currency: String,
    currencySymbol: String,
    region: String,
    subRegion: String,
    languages: String,
    fav: Int,
    id: Int?,
    @JvmField val addTime: Long,
) : Country(name, iso2, capital, currencyName, currency, currencySymbol, region, subRegion, languages, fav, id)
