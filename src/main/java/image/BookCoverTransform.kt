package image

// Book covers appear with the same transition as other covers.
typealias BookCoverTransform = CoverImageTransform
