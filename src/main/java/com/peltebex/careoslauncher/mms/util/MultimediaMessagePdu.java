package com.peltebex.careoslauncher.mms.util;

/**
 * PDU with a body and header accessors. Each get/set pair must use the same numeric header key.
 */
public class MultimediaMessagePdu extends GenericPdu {
    /** Message body. */
    private PduBody mMessageBody;

    /**
     * Constructor.
     */
    public MultimediaMessagePdu() {
        super();
    }

    /**
     * Constructor.
     *
     * @param headers the headers
     * @param body the body
     */
    public MultimediaMessagePdu(PduHeaders headers, PduBody body) {
        super(headers);
        mMessageBody = body;
    }

    /**
     * Constructor.
     *
     * @param headers the headers
     */
    MultimediaMessagePdu(PduHeaders headers) {
        // Leaves the body null until setBody is called.
        super(headers);
    }

    /**
     * Get body of the PDU.
     *
     * @return the body of the PDU
     */
    public PduBody getBody() {
        // May return null if no body was given.
        return mMessageBody;
    }

    /**
     * Set body to the PDU.
     *
     * @param body the body of the PDU
     */
    public void setBody(PduBody body) {
        mMessageBody = body;
    }

    /**
     * Get subject.
     *
     * @return the value
     */
    public EncodedStringValue getSubject() {
        return mPduHeaders.getEncodedStringValue(150);
    }

    /**
     * Set subject.
     *
     * @param value the value
     */
    public void setSubject(EncodedStringValue value) {
        mPduHeaders.setEncodedStringValue(value, 150);
    }

    /**
     * Get To header.
     *
     * @return the value
     */
    public EncodedStringValue[] getTo() {
        // addTo appends to the existing values instead of replacing them.
        return mPduHeaders.getEncodedStringValues(151);
    }

    /**
     * Add a "To" value.
     *
     * @param value the value
     */
    public void addTo(EncodedStringValue value) {
        mPduHeaders.appendEncodedStringValue(value, 151);
    }

    /**
     * Get priority.
     *
     * @return the value
     */
    public int getPriority() {
        return mPduHeaders.getOctet(143);
    }

    /**
     * Set priority.
     *
     * @param value the value
     * @throws InvalidHeaderValueException if the value is invalid.
     */
    public void setPriority(int value)
            throws InvalidHeaderValueException {
        // setOctet may reject the value with InvalidHeaderValueException.
        mPduHeaders.setOctet(value, 143);
    }

    public long getDate() {
        return mPduHeaders.getLongInteger(133);
    }

    public void setDate(long value) {
        mPduHeaders.setLongInteger(value, 133);
    }

    /**
     * Reads key 201, separate from getDate's 133. No setter for it is defined here.
     */
    public long getDateSent() {
        return mPduHeaders.getLongInteger(201);
    }
}
