/*
 * Resource and ResourceState here are the com.norleren.comic classes themselves, so values pass
 * between both names unchanged.
 */
package com.zalratec.comic.common.resource

// Names this package gives to classes of the comic version declared elsewhere.
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
typealias ResourceState = com.norleren.comic.presentation.common.ResourceState
