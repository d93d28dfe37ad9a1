package bh.gov.bahrainweather.viewmodels;

/**
 * Bound to circle_sub_texts_layout, which reads nothing from it.
 */
public class CircleSubTextsViewModel extends AbstractViewModel {
}
