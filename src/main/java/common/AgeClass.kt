package common

/**
 * Drawable of a book's age-class badge. The app's resources hold no age-class icons, so every
 * class maps to 0 (no image).
 */
fun ageClassIcon(ageClass: String): Int = 0
