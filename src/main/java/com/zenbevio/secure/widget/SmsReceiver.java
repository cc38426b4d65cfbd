/*
 * Collects the text of incoming SMS broadcasts and hands it to an SmsCallback. onReceive gets the
 * PDUs from the intent's "pdus" extra through parseSmsMessages and joins the bodies of all parsed
 * parts in order. It passes the result through callback.convertText and then
 * callback.setTextIfEmpty. Parsing uses the public SmsMessage API and, through reflection, the
 * platform's internal GSM and CDMA message classes, switching to a reflection-only pass if
 * anything throws. While the externally set callback is null, broadcasts are ignored.
 */
package com.zenbevio.secure.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class SmsReceiver extends BroadcastReceiver {
    /**
     * Returns one entry per PDU, null for any PDU that no parser could read, or null overall when
     * the intent has no PDUs. The "from" extra picks the internal GSM or CDMA class first; with no
     * match, the public createFromPdu is used, and a null result then retries GSM, then CDMA.
     */
    private static SmsMessage[] parseSmsMessages(Intent intent) {
        SmsMessage[] msg;
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
        if (messages != null) {
            int pduCount = messages.length;
            if (pduCount > 0) {
                SmsMessage[] msgs = new SmsMessage[pduCount];
                int i = 0;
                while (i < pduCount) {
                    try {
                        SmsMessage sms;
                        if ("GSM".equals(intent.getStringExtra("from"))) {
                            sms = createSmsMessage((byte[]) messages[i], "com.android.internal.telephony.gsm.SmsMessage");
                        } else if ("CDMA".equals(intent.getStringExtra("from"))) {
                            sms = createSmsMessage((byte[]) messages[i], "com.android.internal.telephony.cdma.SmsMessage");
                        } else {
                            sms = SmsMessage.createFromPdu((byte[]) messages[i]);
                        }
                        if (sms == null) {
                            sms = createSmsMessage((byte[]) messages[i], "com.android.internal.telephony.gsm.SmsMessage");
                            if (sms == null) {
                                sms = createSmsMessage((byte[]) messages[i], "com.android.internal.telephony.cdma.SmsMessage");
                            }
                        }
                        if (sms != null) {
                            msgs[i] = sms;
                        }
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = parseSmsMessagesFallback(intent);
                        return msg;
                    } catch (Error e) {
                        e.printStackTrace();
                        msg = parseSmsMessagesFallback(intent);
                        return msg;
                    }
                }
                msg = msgs;
                return msg;
            }
        }
        msg = null;
        return msg;
    }

    /**
     * Tries the internal GSM class, then the CDMA class, for each PDU. On the first caught
     * reflection failure it returns the array built so far, with later entries left null;
     * exceptions not listed here propagate to the caller.
     */
    private static SmsMessage[] parseSmsMessagesFallback(Intent intent) {
        SmsMessage[] smsMessages = null;
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
        if (messages != null) {
            int pduCount = messages.length;
            if (pduCount > 0) {
                SmsMessage[] msgs = new SmsMessage[pduCount];
                int i = 0;
                while (i < pduCount) {
                    try {
                        SmsMessage msg = createSmsMessage((byte[]) messages[i], "com.android.internal.telephony.gsm.SmsMessage");
                        if (msg == null) {
                            msg = createSmsMessage((byte[]) messages[i], "com.android.internal.telephony.cdma.SmsMessage");
                        }
                        if (msg != null) {
                            msgs[i] = msg;
                        }
                        i++;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        return msgs;
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                        return msgs;
                    } catch (ClassNotFoundException e3) {
                        e3.printStackTrace();
                        return msgs;
                    } catch (NoSuchMethodException e4) {
                        e4.printStackTrace();
                        return msgs;
                    } catch (IllegalAccessException e5) {
                        e5.printStackTrace();
                        return msgs;
                    } catch (InvocationTargetException e6) {
                        e6.printStackTrace();
                        return msgs;
                    } catch (InstantiationException e7) {
                        e7.printStackTrace();
                        return msgs;
                    }
                }
                smsMessages = msgs;
            }
        }
        return smsMessages;
    }

    SmsCallback callback;

    public SmsReceiver(Context context) {
        this.context = context;
    }

    /**
     * Calls createFromPdu on an instance of the named internal class, then wraps the result in a
     * public SmsMessage through its non-public constructor that takes an SmsMessageBase. It
     * returns null when the internal parser returns null and throws every reflection failure to
     * the caller.
     */
    private static SmsMessage createSmsMessage(byte[] pdu, String type) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> c = Class.forName(type);
        Object msg = c.getMethod("createFromPdu", new Class[]{byte[].class}).invoke(c.newInstance(), new Object[]{pdu});
        if (msg != null) {
            Constructor<SmsMessage> constructor = SmsMessage.class.getDeclaredConstructor(new Class[]{Class.forName("com.android.internal.telephony.SmsMessageBase")});
            constructor.setAccessible(true);
            return (SmsMessage) constructor.newInstance(new Object[]{msg});
        }
        return null;
    }

    final Context context;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only SMS_RECEIVED broadcasts that carry extras are handled, and only once a callback is
        // attached.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED") && intent.getExtras() != null && this.callback != null) {
            SmsMessage[] messages = parseSmsMessages(intent);
            String sender = "";
            // A long message arrives as several PDUs, so the bodies are joined in PDU order; parts
            // that could not be parsed are skipped.
            for (SmsMessage msg : messages) {
                if (msg != null) {
                    sender = new StringBuilder(String.valueOf(sender)).append(msg.getMessageBody()).toString();
                }
            }
            // The joined text is converted first, and only a non-empty result is offered to the
            // field.
            String text = this.callback.convertText(sender);
            if (!TextUtils.isEmpty(text) && this.callback != null) {
                this.callback.setTextIfEmpty(text);
            }
        }
    }
}
