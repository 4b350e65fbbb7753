package com.obrenor.json.validator;

/**
 * Has no members and is not used by the validation code shown.
 */
public class ValidatorNode {
}
