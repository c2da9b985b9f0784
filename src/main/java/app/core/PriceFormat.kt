package app.core

/**
 * Cleans a store-formatted price for display: the no-break spaces some locales put between the
 * amount and the currency ("4,99\u00A0€") become plain spaces, and outer whitespace is trimmed.
 */
fun formatPrice(formattedPrice: String): String =
    formattedPrice.replace('\u00A0', ' ').replace('\u202F', ' ').trim()
