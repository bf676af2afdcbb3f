/*
 * Empty classes that exist only to be constructed and bound.
 */
package modelmapper

/*
 * Mappers the component binds (YonderComponent providers 44 to 47); nothing reads them yet, so they
 * hold no members.
 */
class TitleMapper

class ImageMapper

class ProductMapper

class CommentMapper
