INSERT INTO files (file_name, parent, uri, type) VALUES ('', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('stickers', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('circles', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/circles/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('blue.png', 'circles', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/circles/blue.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('red.png', 'circles', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/circles/red.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('squares', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/squares/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('green.png', 'squares', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/squares/green.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('orange.png', 'squares', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_suit_up/stickers/squares/orange.png', 'file');
