package com.seltatix.olosdk.Services;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Anonymous subclass that keeps List<Object> as a runtime type for Gson. A plain List.class would
 * lose the element type to erasure.
 */
class OloBasketService$1 extends TypeToken<List<Object>> {
  OloBasketService$1() {
  }
}
