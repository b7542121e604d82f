package com.quavalor.texasroadhouse.model

data class CustomerAddress (var AddressId: String? = null,
                            var IsDefault: Boolean? = null,
                            var Description: String? = null,
                            var DepartmentName: String? = null,
                            var AddressLine1: String? = null,
                            var AddressLine2: String? = null,
                            var City: String? = null,
                            var State: String? = null,
                            var Postal: String? = null,
                            var AddressNotes: String? = null)
