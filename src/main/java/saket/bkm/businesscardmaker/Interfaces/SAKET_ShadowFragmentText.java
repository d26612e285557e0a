package saket.bkm.businesscardmaker.Interfaces;

/**
 * A shadow radius picked for the selected text.
 */
public interface SAKET_ShadowFragmentText {
    void setShadow(float shadow);
}
