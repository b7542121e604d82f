package com.seltatix.DrabeLioCoreSDK.Errors

/** A request that needs a signed-in user was made while nobody is signed in. */
class UserNotAuthenticated : Exception("The user is not signed in.")
