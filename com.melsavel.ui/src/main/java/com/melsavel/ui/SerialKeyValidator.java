/*
 * Validates a serial against the registrant's name, company and email, and returns the user count
 * encoded in it, throwing InvalidSerialException on any malformed part or mismatch. The serial
 * must be five dash-separated groups of five hex digits. The first group seeds a salt, and the
 * later groups carry a check value, the user count and a trailing value compared with keyVal.
 */
package com.melsavel.ui;

/**
 * Class provides method to validate license key.
 */
public final class SerialKeyValidator {
  
  /**
   * Validates serial key. Throws InvalidSerialException if serial
   * is not valid or return number of authorized users.
   */
  public static int validateSerial (String serial, String name,
                                    String company, String email)
      throws InvalidSerialException {
    
    int keyVal = 42;
    // Lowercasing lets uppercase hex digits pass, and 29 is five groups of five characters plus
    // four dashes.
    serial = serial.toLowerCase();
    if (serial.length() != 29)
      throw new InvalidSerialException();
    String [] parts = serial.split("-");
    if (parts.length != 5)
      throw new InvalidSerialException();
    for (int i = 0; i < parts.length; i++) {
      if (parts [i].length() != 5)
        throw new InvalidSerialException();
    }

    int salt = 0;
    try {
      salt = Integer.parseInt(parts [0], 16);
      salt |= salt << 20;
    }
    catch (NumberFormatException e) {
      throw new InvalidSerialException();
    }
    try {
      final String keyHex = parts [4].substring (3);
      if (keyVal != Integer.parseInt(keyHex, 16))
        throw new InvalidSerialException();
    }
    catch (NumberFormatException e) {
      throw new InvalidSerialException();
    }
      
    String left = parts [3] + parts [4];
    int users = 0;
    try {
      final String usersHex = parts [2].substring (3);
      users = Integer.parseInt(usersHex, 16);
    }
    catch (NumberFormatException e) {
      throw new InvalidSerialException();
    }
    
    int leftVal = 0;
    try {
      // The eight hex digits from the second group and the first three of the third form the check
      // value, compared with the hash of groups four and five XORed with users and salt.
      final String hex = parts [1] + parts [2].substring (0, 3);
      leftVal = Integer.parseInt(hex, 16);
    }
    catch (NumberFormatException e) {
      throw new InvalidSerialException();
    }
    
    if (leftVal != Math.abs (left.hashCode() ^ users ^ salt))
      throw new InvalidSerialException();
    
    int rightVal = Math.abs (name.hashCode() ^ company.hashCode()
        ^ email.hashCode() ^ salt);
    String right = Long.toString (rightVal, 16);
    right = com.melsavel.util.StringUtil.padLeft (right, '0', 8);
    right += com.melsavel.util.StringUtil.padLeft (
        Integer.toString (keyVal, 16), '0', 2);
    if (!left.toLowerCase().equals (right.toLowerCase()))
      throw new InvalidSerialException();
    return users;
  }
}
