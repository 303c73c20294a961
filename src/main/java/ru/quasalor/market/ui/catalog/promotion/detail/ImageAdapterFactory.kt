/*
 * Each call builds a new ImageAdapter backed by an ImageViewHolderFactory, so that it can be
 * created lazily.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import unnamed.ImageAdapter
import unnamed.ImageViewHolderFactory

internal object ImageAdapterFactory : () -> ImageAdapter {
    override fun invoke(): ImageAdapter {
        return ImageAdapter(
            ImageViewHolderFactory()
        )
    }
}
