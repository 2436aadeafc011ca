package com.bumptech.glide.load.resource.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource

/** The bitmap [resource] as a drawable of [resources] (made when first asked for). */
@Suppress("UNCHECKED_CAST")
fun d_2(resources: Resources, resource: Resource<*>): Resource<*>? =
    LazyBitmapDrawableResource.obtain(resources, resource as Resource<Bitmap>)
