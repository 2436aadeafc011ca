/*
 * Aliases pageanim's page-turn render types into this package.
 */
package zb

/** The page view names the reader's page-turn renders from this package; they are the pageanim ones. */
typealias PageRender = pageanim.PageRender

typealias NoAnimationRender = pageanim.NoAnimationRender
