package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * What the ordering API suggests beside a basket's items: the menu categories and the chain
 * products to offer. isSuccessful is false when the reply held no suggestion lists.
 */
public class BasketSummary {
    public boolean isSuccessful;
    public List<Long> categoryIds = new ArrayList<>();
    public List<Long> chainProductIds = new ArrayList<>();
}
