package com.seltatix.DrabeLioCoreSDK.Models

/** The basket summary under the name the menu's view model gives it. */
typealias SubmittedBasket = BasketSummary
