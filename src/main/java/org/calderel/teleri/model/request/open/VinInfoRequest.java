/*
 * Declares an empty class with no fields or methods and no superclass but Object.
 */
package org.calderel.teleri.model.request.open;

public class VinInfoRequest {
}
