package com.landelor.leanlanguagenew.dto;

/**
 * Common parent of the database rows. It declares no field, because LearnDao.cursorToCategory
 * fills every public field (inherited ones too) from a column of the same name.
 */
public abstract class BaseData {
}
