package saket.bkm.businesscardmaker.Interfaces;

/**
 * A tap on a sticker thumbnail.
 */
public interface SAKET_Stickerinterface {
    void onStickerClick(int pos);
}
