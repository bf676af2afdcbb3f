/*
 * Binds a string layout as a RecyclerView row and runs the supplied callback each time the row's
 * root view is tapped.
 */
package com.gardarix.yonder.feature.home.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.home.databinding.StringBindingBase;

public final class HomeClickableViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;

    public final StringBindingBase binding;
    public final Function0<Unit> onClick;

    public HomeClickableViewHolder(StringBindingBase binding, Function0<Unit> onClick) {
        super(binding.getRoot());

        this.binding = binding;
        this.onClick = onClick;

        // The listener is attached once, in the constructor, so rebinding the row to new data
        // keeps the same callback.
        binding.getRoot().setOnClickListener(v -> onClick.invoke());
    }

}
