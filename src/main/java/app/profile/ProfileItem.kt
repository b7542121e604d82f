/*
 * Defines a list row that builds and binds its own view; by default its type is a per-class id
 * from TypeRegistry.
 */
package app.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

interface ProfileItem {
  val type: Int
    get() = TypeRegistry.getTypeId(this::class)

  fun initialize(context: Context) {}

  fun createView(parent: ViewGroup): View

  fun bindView(view: View)

  companion object TypeRegistry {
    private val typeCounter = AtomicInteger(0)
    private val typeIds = mutableMapOf<KClass<*>, Int>()

    fun getTypeId(kclass: KClass<*>): Int {
      // The first class seen gets 1 and the next gets 2; repeats return the stored id.
      return typeIds.getOrPut(kclass) {
        typeCounter.incrementAndGet()
      }
    }
  }
}
