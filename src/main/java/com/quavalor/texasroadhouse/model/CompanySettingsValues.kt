/*
 * Holds the company settings list in companion state shared by all instances, with one method to
 * set it and one to read it.
 */
package com.quavalor.texasroadhouse.model

class CompanySettingsValues {
    companion object {
        var companySettingsValues: List<CompanySettingsResponse>? = null
    }

    fun setCompanySettingsData(value: List<CompanySettingsResponse>?) {
        companySettingsValues = value
    }

    fun getCompanySettings(): List<CompanySettingsResponse>? {
        // A null store reads back as an empty list, so this never returns null.
        return companySettingsValues ?: emptyList()
    }
}
