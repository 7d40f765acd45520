/*
 * Holds two mutable static flags, agreed and reported, both starting false and shared across the
 * process.
 */
package app.config.support;

public class AgreementFlags {

    public static boolean agreed = false;

    public static boolean reported = false;
}
