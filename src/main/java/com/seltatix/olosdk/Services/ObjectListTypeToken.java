package com.seltatix.olosdk.Services;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass that keeps List<Object> as a runtime type for Gson. A plain List.class would
 * lose the element type to erasure.
 */
class ObjectListTypeToken extends TypeToken<List<Object>> {
  ObjectListTypeToken() {
  }
}
