package app.location

/** A card's brand; app.model.common.CardBrand lists them. */
interface CardBrandInfo
