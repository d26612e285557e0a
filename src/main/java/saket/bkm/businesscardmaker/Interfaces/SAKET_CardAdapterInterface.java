package saket.bkm.businesscardmaker.Interfaces;

/**
 * A tap on a card thumbnail.
 */
public interface SAKET_CardAdapterInterface {
    void onCardClick(int pos);
}
