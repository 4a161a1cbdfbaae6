// Stand-in for BRV's BindingAdapter (com.drake.brv; no registry serves BRV): a RecyclerView adapter whose
// item layout is chosen by the model's class (addType), with header models shown before the models.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** model class -> item layout; the layout id is also the view type */
    @PublishedApi internal val typePool = LinkedHashMap<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val headers = mutableListOf<Any?>()
    private var items = mutableListOf<Any?>()

    inline fun <reified M : Any> addType(@LayoutRes layout: Int) {
        typePool[M::class.javaObjectType] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** the models after the headers; setting them replaces the list */
    var models: List<Any?>?
        get() = items
        @JvmName("replaceModels") set(value) {
            items = value.orEmpty().toMutableList()
            notifyDataSetChanged()
        }

    fun setModels(list: List<Any?>?) {
        models = list
    }

    /** BRV diffs old and new models here; the stand-in replaces them and rebinds all */
    fun setDifferModels(list: List<Any?>?) {
        models = list
    }

    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val start = itemCount
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    val headerCount: Int get() = headers.size

    fun addHeader(model: Any?) {
        headers.add(model)
        notifyItemInserted(headers.size - 1)
    }

    fun removeHeader(model: Any?) = removeHeaderAt(headers.indexOf(model))

    fun removeHeaderAt(index: Int) {
        if (index !in headers.indices) return
        headers.removeAt(index)
        notifyItemRemoved(index)
    }

    private fun modelAt(position: Int) =
        if (position < headers.size) headers[position] else items[position - headers.size]

    override fun getItemCount() = headers.size + items.size

    override fun getItemViewType(position: Int): Int {
        val model = modelAt(position)
        return typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("addType has no layout for ${model?.javaClass?.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = modelAt(position)
        onBind?.invoke(holder)
    }

    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** the app's binding when the item layout is a binding layout (root tag "layout.../<name>_0") */
        private val binding: ViewDataBinding? =
            if ((itemView.tag as? String)?.startsWith("layout") == true) DataBindingUtil.bind(itemView) else null

        @get:JvmName("getModelAny")
        var model: Any? = null
            internal set

        inline fun <reified M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B = binding as B
    }
}
