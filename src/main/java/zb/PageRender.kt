package zb

/** How the reader animates a page turn; a page view draws its edge shadow only without animation. */
interface PageRender

/** Pages turn at once, with no animation. */
class NoAnimationRender : PageRender
