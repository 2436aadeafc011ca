package app.util2

import com.facebook.appevents.codeless.internal.PathComponent

/** The view id a path element matches (PathComponent.id, by the name the matcher reads). */
internal val PathComponent.viewId: Int get() = id
