package paymentdata

/** A week card on sale, which the reader's payment controller holds a place for (it reads none of it). */
class WeekCardProduct
