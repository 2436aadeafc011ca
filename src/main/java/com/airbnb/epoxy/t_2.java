package com.airbnb.epoxy;

/**
 * Epoxy's EpoxyController under the short name the screens' controllers extend and the generated
 * models add themselves to.
 */
public abstract class t_2 extends EpoxyController {
}
