package com.obrenor.json.validator;

/**
 * Has no members and is not used by the validation code.
 */
public class ValidatorNode {
}
