package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * What a basket lookup (app.checkout2.BasketLookup) answers. MetaDataRepository refreshes the cached
 * stores and answers none, and no caller reads one, so it carries nothing.
 */
public class BasketLookupResult {
}
