/*
 * Callback that applies left, top, right and bottom padding to a card.
 */
package cardsupport;

public interface CardDelegate {
    void setCardPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);
}
