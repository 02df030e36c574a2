package com.alsavia.rankplus.Model;

/**
 * Reply of Question/get_institute_capsules (ApiService.getInstituteCapsules), which no screen calls:
 * the institute capsule screen (Myinsti_Capsule_4) is opened with its file name and loads nothing.
 */
public class MyInstiCapsuleResponse {
}
