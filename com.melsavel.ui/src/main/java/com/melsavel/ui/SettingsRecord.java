package com.melsavel.ui;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Value object for application's plugin settings.
 */
public final class SettingsRecord {
  
  /**
   * Creates new settings record with default values.
   */
  public SettingsRecord() {}
  
  /**
   * Constructs new settings record as a copy of existing one.
   */
  public SettingsRecord (SettingsRecord rhs) {
    // Strings are immutable and seats is a primitive, so later changes to rhs do not reach this
    // copy.
    this.name = rhs.name;
    this.company = rhs.company;
    this.email = rhs.email;
    this.serial = rhs.serial;
    this.seats = rhs.seats;
  }
  
  /**
   * Converts settings object to array of bytes. Encodes object in a way
   * that is not easily human-readable.
   */
  public final byte[] toBytes() {
    final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
    final PrintStream out = new PrintStream (byteOut);
    try {
      // Prints out properties seperated with a new line character.
      out.println (name);
      out.println (company);
      out.println (email);
      out.println (serial);
      out.println (seats);
    }
    finally {
      out.close();
    }

    byte[] bytes = byteOut.toByteArray();
    // XOR with the repeating key is its own inverse, so fromBytes decodes with the same scramble.
    scramble (bytes);
    return bytes;
  }
  
  /**
   * Reads the settings record object from its array of bytes encoded
   * representation.
   */
  public static SettingsRecord fromBytes (byte[] bytes) throws IOException {
    SettingsRecord record = new SettingsRecord();
    
    // Decodes the caller's array in place, so it no longer holds the encoded bytes afterwards.
    scramble (bytes);
    ByteArrayInputStream byteIn = new ByteArrayInputStream (bytes);
    // Both directions use the platform default charset, so reading and writing need the same
    // default.
    BufferedReader in = new BufferedReader (new InputStreamReader (byteIn));
    record.name = in.readLine();
    record.company = in.readLine();
    record.email = in.readLine();
    record.serial = in.readLine();
    // A missing or non-numeric last line throws NumberFormatException, not IOException.
    record.seats = Integer.parseInt (in.readLine());
    return record;
  }
  
  private static void scramble (byte[] bytes) {
    // Byte i uses key byte i mod key length; with 10 key bytes, byte 12 uses key byte 2.
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) (bytes[i] ^ KEY_BYTES[i % KEY_BYTES.length]);
  }
  
  /** Placeholder key, to be replaced with the real key bytes. */
  public static final byte[] KEY_BYTES = {
    0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a
  };
  
  /** User's name. */
  public String name = "";
  
  /** User's company. */
  public String company = "";
  
  /** User's email. */
  public String email = "";

  /** User's serial key. */
  public String serial = "";
  
  /** Number of seats. */
  public int seats = 0;
}
