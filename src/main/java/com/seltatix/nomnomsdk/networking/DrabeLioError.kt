package com.seltatix.nomnomsdk.networking

/**
 * DrabeLioError is a simple data class representing an error returned from the DrabeLio API.
 *
 * This class is used by the SDK to normalize error responses.
 *
 * @property errorMessage A human-readable description of the error.
 * @property errorCode A string identifying the type or category of error, empty if none was provided.
 */
data class DrabeLioError(
    val errorMessage: String,
    val errorCode: String = ""
)
