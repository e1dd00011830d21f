-- Maps a Chinese character to the ctedict_X table of dictionary.db that holds its words.
CREATE TABLE pinyin (zhcn TEXT, tableF TEXT);
INSERT INTO pinyin VALUES ('你', 'ctedict_n');
INSERT INTO pinyin VALUES ('世', 'ctedict_s');
INSERT INTO pinyin VALUES ('学', 'ctedict_x');
INSERT INTO pinyin VALUES ('苹', 'ctedict_p');
INSERT INTO pinyin VALUES ('朋', 'ctedict_p');
