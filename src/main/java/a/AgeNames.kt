package a

import common.ageClassIcon

/** The badge drawable of this age class (the short name the reader's cover page calls). */
fun String.ageDesDrawable(): Int = ageClassIcon(this)
